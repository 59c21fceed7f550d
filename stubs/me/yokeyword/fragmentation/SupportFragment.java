package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Stand-in for the Fragmentation library's SupportFragment, which no registry serves: start()
 * puts a fragment over this one in the same container, and pop() goes back to this one.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    public void start(ISupportFragment toFragment) {
        View view = getView();
        Fragment fragment = (Fragment) toFragment;
        getFragmentManager().beginTransaction()
                .hide(this)
                .add(((View) view.getParent()).getId(), fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }
}
