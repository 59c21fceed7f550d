/*
 * Parcelable user record with identity, contact, avatar, session token and device details.
 * feedAvatarImageView loads the avatar into an ImageView through Glide, and fillWithUser copies
 * another user's fields into this instance. The only constructor reads from a Parcel in the same
 * order writeToParcel writes.
 */
package com.jalrolio.yoju.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrolio.yoju.R;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.utils.UrlUtil;

public class YojuUser implements Parcelable {
    public int id;
    public String name;
    public String phone_number;
    public String avatar_url;
    public int last_family_id;
    public String access_token;
    public String device_id;
    public String app_version;
    public int os_type;
    public int notifiable;

    protected YojuUser(Parcel in) {
        // Field order must match writeToParcel: int id first, then name, and so on through
        // notifiable.
        id = in.readInt();
        name = in.readString();
        phone_number = in.readString();
        avatar_url = in.readString();
        last_family_id = in.readInt();
        access_token = in.readString();
        device_id = in.readString();
        app_version = in.readString();
        os_type = in.readInt();
        notifiable = in.readInt();
    }

    /**
     * Loads with the application context from YojuApp's config rather than the view's own context.
     */
    public void feedAvatarImageView(ImageView userAvatarImageView) {
        // A null or empty avatar_url falls back to the bundled placeholder image.
        if (!TextUtils.isEmpty(avatar_url)) {
            Glide.with(YojuApp.getInstance().getYojuConfig().getContext())
                    .load(UrlUtil.transformToSmallPicUrl(avatar_url))
                    .into(userAvatarImageView);
        } else {
            Glide.with(YojuApp.getInstance().getYojuConfig().getContext())
                    .load(R.mipmap.user_avatar)
                    .into(userAvatarImageView);
        }
    }

    /**
     * Copies every field, including access_token, so this instance fully takes on the given user's
     * state; a null argument throws NullPointerException.
     */
    public void fillWithUser(YojuUser yojuUser) {
        id = yojuUser.id;
        name = yojuUser.name;
        phone_number = yojuUser.phone_number;
        avatar_url = yojuUser.avatar_url;
        last_family_id = yojuUser.last_family_id;
        access_token = yojuUser.access_token;
        device_id = yojuUser.device_id;
        app_version = yojuUser.app_version;
        os_type = yojuUser.os_type;
        notifiable = yojuUser.notifiable;
    }

    /**
     * Recreates YojuUser objects and arrays from parcels.
     */
    public static final Creator<YojuUser> CREATOR = new Creator<YojuUser>() {
        @Override
        public YojuUser createFromParcel(Parcel in) {
            return new YojuUser(in);
        }

        @Override
        public YojuUser[] newArray(int size) {
            return new YojuUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads; adding a field means changing both
        // places at the same position.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone_number);
        dest.writeString(avatar_url);
        dest.writeInt(last_family_id);
        dest.writeString(access_token);
        dest.writeString(device_id);
        dest.writeString(app_version);
        dest.writeInt(os_type);
        dest.writeInt(notifiable);
    }
}
