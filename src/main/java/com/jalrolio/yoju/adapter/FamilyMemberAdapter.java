/*
 * Shows the members of a family as swipeable list rows, followed, for an admin, by one extra
 * invite row. setUsers copies the given users and rebuilds items, which holds one Item per user
 * plus the optional invite Item, then refreshes the list. onBindViewHolder gives each holder its
 * position before its Item, because setItem reads that position to get the row type and decide the
 * divider. Tapping a row without a user calls the Callback to invite a member, and tapping a
 * member row does nothing.
 */
package com.jalrolio.yoju.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.entity.Family;
import com.jalrolio.yoju.entity.YojuUser;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberAdapter extends SwipeMenuAdapter<FamilyMemberAdapter.ItemHolder> {
    /**
     * Row types returned by getItemViewType. Every row inflates the same layout, so here the types
     * only feed the divider check in ItemHolder.setItem.
     */
    public static final int FIRST = 0; // 第一项
    public static final int OTHER = 1; // 成员
    public static final int LAST = 2; // 邀请
    public static final int USER = 3; // 用于区分当前用户
    public static final int ADMIN = 4; // 用于区分管理员
    private List<Item> items = new ArrayList<>();
    private List<YojuUser> users = new ArrayList<>();
    private final Callback callback;
    private boolean isAdmin;

    public FamilyMemberAdapter(Callback callback, boolean isAdmin) {
        this.callback = callback;
        this.isAdmin = isAdmin;
        invalidateItems();
    }

    public void setUsers(List<YojuUser> users) {
        this.users.clear();
        this.users.addAll(users);
        invalidateItems();
    }

    /**
     * Member Items carry zero resource ids because their icon and title come from the user. The
     * invite Item carries a null user, and that null is what marks it as the invite row in the
     * view-type check, the binding and the click handler.
     */
    private void invalidateItems() {
        items.clear();
        for (YojuUser user: users) {
            items.add(new Item(0, 0, user));
        }
        if (isAdmin) {
            items.add(new Item(R.string.invite_member, R.mipmap.home_invite, null));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always FIRST, and any later row without a user is LAST. Other rows are
        // ADMIN when the current user administers the current family, else USER for the current
        // user's own row and OTHER for the rest. For example, a non-admin viewing three members
        // gets FIRST, then USER or OTHER for each of the next two rows.
        return position == 0 ? FIRST : items.get(position).user == null ? LAST :
                YojuApp.currentFamily.admin_id == YojuApp.YojuUser.id ? ADMIN :
                   items.get(position).user.id == YojuApp.YojuUser.id ? USER : OTHER;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.setPosition(position);
        holder.setItem(items.get(position));
    }

    @Override
    public View onCreateContentView(ViewGroup parent,  int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_family_item, parent, false);
    }

    /**
     * Reads from users, not items; the positions still match because member Items are added first
     * and in the same order as users.
     */
    public YojuUser getDeleteUser (int position){
        return users.get(position);
    }

    @Override
    public ItemHolder onCompatCreateViewHolder( View realContentView, int viewType) {
        return new ItemHolder(realContentView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Callback {
        void onInviteFamilyMember();
    }

    class Item {
        int titleResId;
        int iconResId;
        YojuUser user;

        public Item(int titleResId, int iconResId, YojuUser user) {
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.user = user;
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView iconView;
        ImageView avatarAdminImageView; // 家庭管理员标志
        TextView textView;
        View divider;
        private Item item;
        private int mPosition;
        public ItemHolder(View view) {
            super(view);
            this.itemView = view;
            avatarAdminImageView = view.findViewById(R.id.avatar_admin_imageview);
            iconView = view.findViewById(R.id.icon);
            textView = view.findViewById(R.id.text);
            divider = view.findViewById(R.id.divider);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.user == null) {
                        callback.onInviteFamilyMember();
                    }
                }
            });
        }

        public void setItem(Item item) {
            this.item = item;
            // Reset first, so a recycled holder that last showed an admin member does not keep the
            // badge on the invite row.
            avatarAdminImageView.setVisibility(View.INVISIBLE);
            if (item.user == null) {
                if (item.iconResId != 0) {
                    iconView.setImageResource(item.iconResId);
                }

                if (item.titleResId != 0) {
                    textView.setText(item.titleResId);
                }
            } else {
                // Puts the default avatar in place before feedAvatarImageView is given the view,
                // so a recycled holder starts from the placeholder rather than the previous row's
                // picture.
                iconView.setImageResource(R.mipmap.user_avatar);
                item.user.feedAvatarImageView(iconView);
                textView.setText(item.user.name);

                Family curFamily = YojuApp.currentFamily;
                // The admin badge shows only when a current family exists and its admin_id equals
                // this member's id.
                if (curFamily != null && curFamily.admin_id == item.user.id) {
                    avatarAdminImageView.setVisibility(View.VISIBLE);
                }
                else {
                    avatarAdminImageView.setVisibility(View.INVISIBLE);
                }
            }

            // Relies on the position stored by setPosition, so setPosition must be called before
            // setItem. The LAST row, the invite row, gets no divider.
            if (FamilyMemberAdapter.this.getItemViewType(mPosition) == LAST) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }


        public void setPosition(int position) {
            this.mPosition = position;
        }


    }
}
