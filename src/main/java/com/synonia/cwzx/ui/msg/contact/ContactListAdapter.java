/*
 * Feeds an ExpandableListView with contact groups: each FriendBean in friendList is one group, and
 * its getList() entries are the rows under it. Group and child rows are inflated once and then
 * reused through holder objects stored as view tags, so every bind must reset all the state it
 * touches. It also serves the pinned header interface: getHeaderState classifies a position,
 * configureHeader and setHeaderExpanded fill the floating header view, and a sparse array keeps
 * per-group state values handed in by the list. The expandableListView reference is used only to
 * ask whether a group is expanded.
 */
package com.synonia.cwzx.ui.msg.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.msg.dao.ContactModel;
import com.synonia.cwzx.view.PinnedHeaderExpandableListView;

import java.util.List;

/**
 * 联系人页面 适配器. 多层扩展Adapter
 */
public class ContactListAdapter extends BaseExpandableListAdapter implements
        PinnedHeaderExpandableListView.PinnedHeaderAdapter{

    /**
     * Used to inflate rows and as the Glide request context.
     */
    private final Context                    context;
    /**
     * Held by reference and read on every adapter call, so whoever changes this list must call
     * notifyDataSetChanged afterwards.
     */
    private final List<ContactModel.FriendBean> friendList;
    /**
     * Maps group position to a state value. setGroupState writes it and getGroupState reads it;
     * positions never written read back as 0.
     */
    private       SparseIntArray             groupExpandedStates = new SparseIntArray();
    /**
     * Consulted only by getHeaderState, to test isGroupExpanded.
     */
    private final ExpandableListView   expandableListView;


    public ContactListAdapter(Context context, List<ContactModel.FriendBean> friendList, ExpandableListView expandableListView) {
        this.context = context;
        this.friendList = friendList;
        this.expandableListView = expandableListView;
    }

    /**
     * 获取组的个数
     *
     * @return 组数
     */
    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list draws nothing instead of failing.
        return friendList == null ? 0 : friendList.size();
    }


    /**
     * 获取指定组中的子元素个数
     * @param groupPosition 组的位置
     * @return 指定分组的【子元素个数】
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null counts as having no children, so expanding it shows no rows.
        return friendList.get(groupPosition).getList() == null ? 0
                : friendList.get(groupPosition).getList().size();
    }


    /**
     * 获取指定组中的数据
     * @param groupPosition 组对象的位置
     * @return 指定位置的【组对象】
     */
    @Override
    public Object getGroup(int groupPosition) {
        return friendList.get(groupPosition);
    }


    /**
     * 获取指定组中的指定子元素数据
     * @param groupPosition 组的位置
     * @param childPosition 子元素位置
     * @return 指定组的【指定子元素对象】
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return friendList.get(groupPosition).getList().get(childPosition);
    }


    /**
     * 获取组的唯一标识
     * @param groupPosition 分组的位置
     * @return 指定分组的【id】
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }


    /**
     * 获取子元素的唯一标识
     * @param groupPosition 组的位置
     * @param childPosition 子元素位置
     * @return 指定【分组的指定子元素】的id值
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within one group.
        return childPosition;
    }


    /**
     * 获取组的视图
     *
     * @param groupPosition 组的位置
     * @param isExpanded    组是否展开
     * @param convertView   重用已有的View
     * @param parent        当前的ExpandableListView对象
     * @return 组指定位置的【组View】
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // The first use inflates the group layout and caches its two views in a GroupHolder; a
        // recycled view skips inflation and reuses the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_group,parent,false);
            holder = new GroupHolder();
            holder.groupNameTv = convertView.findViewById(R.id.groupNameTv);
            holder.arrowIv = convertView.findViewById(R.id.groupArrowIv);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.groupNameTv.setText(friendList.get(groupPosition).getGroupname());
        // The arrow is set in both branches because a recycled row may still show the icon of the
        // group it displayed before.
        if (isExpanded) {
            holder.arrowIv.setImageResource(R.drawable.arrow_down_25);
        } else {
            holder.arrowIv.setImageResource(R.drawable.arrow_right_25);
        }
        return convertView;
    }


    /**
     * 获取子元素的视图
     * @param groupPosition 组的位置
     * @param childPosition 子元素位置
     * @param isLastChild   子元素是否处于组中的最后一个
     * @param convertView   重用已有的View对象
     * @param parent        当前的ExpandableListView对象
     * @return 子元素指定位置的【子元素View】
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Same holder pattern as getGroupView, with ChildHolder caching the avatar, name and sign
        // views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_,parent,false);
            holder = new ChildHolder();
            holder.avatarIv = convertView.findViewById(R.id.mRectRoundImageV);
            holder.nameTv = convertView.findViewById(R.id.user_name_tv);
            holder.signTv = convertView.findViewById(R.id.user_sign_tv);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        final ContactModel.FriendBean.ListBean bean = friendList.get(groupPosition).getList().get(childPosition);
        // Glide shows the default icon while the image loads and also when it fails, so a recycled
        // row never keeps another contact's picture.
        Glide.with(context).load(bean.getAvatar())
                .placeholder(R.drawable.user_default_icon_)
                .error(R.drawable.user_default_icon_)
                .into(holder.avatarIv);
        holder.nameTv.setText(bean.getUsername());
        holder.signTv.setText(bean.getCorpnm());
        // Visibility is reset both ways because the view may come from a row with the opposite
        // case; an empty or null corpnm hides the line.
        if (TextUtils.isEmpty(bean.getCorpnm())){
            holder.signTv.setVisibility(View.GONE);
        }else {
            holder.signTv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * 是否可选中指定位置的子元素
     * @param groupPosition 组的位置
     * @param childPosition 子元素位置
     * @return true or false
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * 指定位置相应的组视图
     * @param groupPosition 组的位置
     * @param childPosition 子元素位置
     * @return 【组头View标识】
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {

        // Returns 2 for a group's last child, 0 when childPosition is -1 and the group is
        // collapsed, and 1 otherwise. Example with 3 children: child 2 gives 2, child 0 gives 1,
        // and -1 on a collapsed group gives 0. With no children, childCount - 1 is -1, so -1
        // matches the first branch and yields 2 even when the group is collapsed.
        final int childCount = getChildrenCount(groupPosition);

        //最后一个子条目
        if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1
                && !expandableListView.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }

    }


    /**
     * 设置组视图的显示文字及icon
     * @param header        【组头View标识】
     * @param groupPosition 组的位置
     * @param childPosition 子元素位置
     * @param alpha         透明值
     */
    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
        // Only the group name is written; childPosition and alpha are not used here.
        String groupData = friendList.get(groupPosition).getGroupname();
        TextView groupNameTv = header.findViewById(R.id.groupNameTv);
        groupNameTv.setText(groupData);
    }


    @Override
    public void setGroupState(int groupPosition, int state){
        // Overwrites any earlier value stored for the same group.
        groupExpandedStates.put(groupPosition, state);
    }

    @Override
    public int getGroupState(int groupPosition) {
        // The key check makes groups that were never set return 0.
        if(groupExpandedStates.indexOfKey(groupPosition) >= 0) {
            return groupExpandedStates.get(groupPosition);
        }
        return 0;
    }

    /**
     * 设置组头的箭头图标
     * @param isExpanded 是否展开
     */
    @Override
    public void setHeaderExpanded(View header, int groupPosition, boolean isExpanded) {
        // Looks up the arrow in the header on every call and uses the same two icons as
        // getGroupView, so the pinned header matches the row beneath it.
        ImageView arrowIv = header.findViewById(R.id.groupArrowIv);
        if (isExpanded) {
            arrowIv.setImageResource(R.drawable.arrow_down_25);
        } else {
            arrowIv.setImageResource(R.drawable.arrow_right_25);
        }
    }

    /**
     * 组是否含有稳定的ID
     *
     * @return true or false
     */
    @Override
    public boolean hasStableIds(){
        // False because getGroupId and getChildId return positions, and positions shift when the
        // data changes.
        return false;
    }


    /**
     * Caches the three child views found at inflation so later binds skip findViewById.
     */
    private static class ChildHolder {
        private ImageView avatarIv;
        private TextView nameTv;
        private TextView signTv;
    }


    /**
     * Caches the group name and arrow views for reuse.
     */
    private static class GroupHolder {
        private TextView groupNameTv;
        private ImageView arrowIv;
    }
}
