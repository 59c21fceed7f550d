/*
 * Shows short messages through the SuperToasts library using one static SuperToast shared by every
 * caller, styled with fixed colour, frame, animation and duration. While a toast is on screen, new
 * messages are dropped, not queued.
 */
package com.zenlevia.gmm.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.johnpersano.supertoasts.library.Style;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.SuperToast;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;

public final class TToast {
    private static SuperToast superToast;
    private TToast(){
        // Throwing here blocks even reflective instantiation of this static-only class.
        throw new RuntimeException("can not have examples");
    }
    private static void init(Context context){
        superToast = SuperActivityToast.create(context, new Style(), 2)
                .setProgressBarColor(Color.WHITE)
                .setText("Email deleted")
                .setDuration(3500)
                .setFrame(3)
                .setColor(PaletteUtils.getSolidColor("9C27B0"))
                .setAnimations(4);
    }
    /**
     * The toast is built again with the given context whenever none is showing, so it never
     * stays on a closed screen.
     */
    public static void showToast(Context context,String message){
        if (superToast==null || !superToast.isShowing()){
            init(context);
        }
        // This check is what discards the message when a toast was still showing.
        if (!superToast.isShowing()){
            superToast.setText(message);
            superToast.show();
        }

    }
}
