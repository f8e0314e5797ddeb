/*
 * Feeds a two-level expandable list. Each LinkmanGroup becomes a header row showing its group
 * name, and each entry of its linkman list becomes a child row showing the avatar, username and
 * corp name. Counts, lookups and row binding all read from the groups list passed to the
 * constructor, which is kept by reference. Rows are recycled: a holder created when a row is first
 * inflated is stored in its tag and reused for later binds.
 */
package com.synonia.cwzx.ui.main.datum.linkman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.frame.core.base.utils.GlideUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.datum.linkman.model.LinkmanGroup;
import com.synonia.cwzx.view.RectRoundImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 客户列表Adapter
 */
public class LinkmanListAdapter extends BaseExpandableListAdapter {
  private Context context;
  /**
   * Held by reference and may be null. A null list reports zero groups, and getGroup then returns
   * null.
   */
  private List<LinkmanGroup> groups;

  public LinkmanListAdapter(Context context, List<LinkmanGroup> groups) {
    this.context = context;
    this.groups = groups;
  }

  @Override
  public int getGroupCount() {
    if (groups != null) {
      return groups.size();
    }
    return 0;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Zero when the list, the group or its linkman list is null. For example, a group whose
    // linkman list has 3 entries yields 3.
    if (groups != null && groups.get(groupPosition) != null && groups.get(groupPosition)
        .getLinkmanList() != null) {
      return groups.get(groupPosition).getLinkmanList().size();
    }
    return 0;
  }

  @Override
  public Object getGroup(int groupPosition) {
    if (groups != null) {
      return groups.get(groupPosition);
    }
    return null;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // Returns null only when the list or the group itself is null.
    if (groups != null && groups.get(groupPosition) != null) {
      return groups.get(groupPosition).getLinkmanList().get(childPosition);
    }
    return null;
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions, so child ids repeat across groups. With hasStableIds false, the
    // list does not rely on them staying the same.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    GroupHolder holder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_linkman_group, null);
      holder = new GroupHolder();
      holder.groupNameView = convertView.findViewById(R.id.linkman_group_name);
      convertView.setTag(holder);
      // AutoUtils scales a row only once, when it is inflated. Recycled rows have already been
      // scaled.
      AutoUtils.auto(convertView);
    } else {
      // A recycled row brings back the holder that was stored in its tag when it was created.
      holder = (GroupHolder) convertView.getTag();
    }
    if (groups != null && groups.get(groupPosition) != null) {
      holder.groupNameView.setText(groups.get(groupPosition).getGroupname());
    }
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    ChildHolder holder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_linkman_child, null);
      holder = new ChildHolder();
      holder.headerView = (RectRoundImageView) convertView
          .findViewById(R.id.item_linkman_child_header_ll);
      holder.nameView = convertView.findViewById(R.id.customer_name);
      holder.codeView = convertView.findViewById(R.id.customer_code);
      convertView.setTag(holder);
      AutoUtils.auto(convertView);
    } else {
      holder = (ChildHolder) convertView.getTag();
    }

    if (groups != null && groups.get(groupPosition) != null && groups.get(groupPosition)
        .getLinkmanList() != null && groups.get(groupPosition).getLinkmanList()
        .get(childPosition) != null) {
      // The default user icon serves as both the placeholder and the error image.
      GlideUtils.loadUrlWithStyle(groups.get(groupPosition).getLinkmanList().get(childPosition)
          .getAvatar(), holder.headerView, R.drawable.user_default_icon_,
          R.drawable.user_default_icon_, 0);
      holder.nameView.setText(groups.get(groupPosition).getLinkmanList().get(childPosition)
          .getUsername());
      holder.codeView.setText(groups.get(groupPosition).getLinkmanList().get(childPosition)
          .getCorpname());
    }
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * Caches the header row's text view so it is not looked up again on rebind.
   */
  private class GroupHolder {
    TextView groupNameView;
  }

  /**
   * Caches the child row's avatar, name and corp-name views so they are looked up only once per
   * inflated row.
   */
  private class ChildHolder {
    RectRoundImageView headerView;
    TextView nameView;
    TextView codeView;
  }
}
