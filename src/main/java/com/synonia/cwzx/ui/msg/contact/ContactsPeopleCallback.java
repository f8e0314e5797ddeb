/*
 * Requests the contact book and routes the result to ContactsPeopleFragment. On success with a
 * non-empty friend list in the first model, it saves that list to the "contacts_cache" file and
 * shows it; any other success sets page state 2. On error it falls back to the same cache file,
 * and sets page state 5 when nothing is cached.
 */
package com.synonia.cwzx.ui.msg.contact;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.msg.dao.ContactModel;
import com.synonia.cwzx.utils.ObjectFileCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ContactsPeopleCallback extends BaseRequest<ContactsPeopleFragment, List<ContactModel>>{

    public ContactsPeopleCallback(ContactsPeopleFragment peopleFragment) {
        super(peopleFragment);
        // The operate parameter goes out with every request; the notice list screen posts to the
        // same path with a different operate value.
        putInt("operate", 803);

    }

    @Override
    public void onProgress(ContactsPeopleFragment peopleFragment, long current, long total) {

    }

    @Override
    public void onSuccess(ContactsPeopleFragment peopleFragment, int code, List<ContactModel> models, String msg, JSONObject response) {
        // Only the first model is checked and used. A null or empty list, or a first model without
        // friends, counts as no data.
        if (models!=null &&
                models.size()>0 &&
                models.get(0).getFriend()!=null &&
                models.get(0).getFriend().size()>0){

            //缓存通讯录数据
            ObjectFileCache.saveObject(peopleFragment.getContext(),"contacts_cache",models.get(0).getFriend());
            //显示数据
            peopleFragment.showData(models.get(0).getFriend());
        }else {
            peopleFragment.setPageState(2);
        }
    }

    @Override
    public void onError(ContactsPeopleFragment peopleFragment, int code, List<ContactModel> models, String msg) {
        //错误时 加载缓存数据
       ArrayList cache =   (ArrayList<ContactModel.FriendBean>) ObjectFileCache.loadObject(peopleFragment.getContext(),"contacts_cache");

       if (cache!=null){
           peopleFragment.showData((List<ContactModel.FriendBean>) cache);
       }else {
           peopleFragment.setPageState(5);
       }


    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
}
