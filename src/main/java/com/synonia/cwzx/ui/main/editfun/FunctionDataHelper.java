/*
 * Loads and saves the function lists for the edit screen, keyed per user in the private
 * preferences file "edit_fun". loadAllFunctions, loadTabFunctions and loadSelectedFunctions first
 * read a saved JSON list from the preferences. Only when none is stored do they build one from the
 * bundled funList.json asset, whose tabs are flattened into one list with a heading entry before
 * each tab's items. saveAllFunctions and saveSelectedFunctions write the lists those methods read
 * back, while loadDefaultFunctions always rebuilds from the asset.
 */
package com.synonia.cwzx.ui.main.editfun;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.main.editfun.model.FunctionItem;
import com.synonia.cwzx.ui.main.editfun.model.JsonModel;
import com.synonia.cwzx.ui.main.editfun.model.TabModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FunctionDataHelper {
    /**
     * Stored keys end in the user ID, so each user on the device keeps separate lists under
     * "allData_" and "selectData_".
     */
    private SharedPreferences prefs = null;
    private Context context;
    public FunctionDataHelper(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("edit_fun", Context.MODE_PRIVATE);
    }
    /**
     * Returns the saved full list, or else the asset list flattened as heading-then-items: for tab
     * A with items x and y and tab B with z, the result is [A, x, y, B, z]. If the asset can't be
     * read, the IOException is printed and an empty list is returned.
     */
    public List<FunctionItem> loadAllFunctions() {
        String json = prefs.getString("allData_" + UserSession.getUserId(), "");
        List<FunctionItem> functionItemList = new ArrayList<FunctionItem>();
        // The empty string is the getString default here, so this branch runs when nothing has
        // been saved for this user.
        if ("".equals(json)) {
            try {
                AssetManager asset = this.context.getAssets();
                InputStream in = asset.open("funList.json");
                InputStreamReader inputStreamReader = new InputStreamReader(in);
                BufferedReader bufReader = new BufferedReader(inputStreamReader);
                StringBuilder builder = new StringBuilder();
                String line = null;
                // readLine drops line breaks, so the lines are joined with nothing between them;
                // line breaks between JSON tokens are only whitespace, so the parsed result is the
                // same.
                while((line = bufReader.readLine()) != null){
                    builder.append(line);
                }

                bufReader.close();
                inputStreamReader.close();
                in.close();
                String jsonData = builder.toString();
                Gson gson = new Gson();
                JsonModel jsonModel = gson.fromJson(jsonData, JsonModel.class);
                // A file without this tab list yields an empty result rather than an error.
                List<TabModel> tabModelList = jsonModel.getFunList();
                if (tabModelList != null) {
                    for(int i = 0; i < tabModelList.size();i++) {
                        // The entry built from the tab name goes before that tab's items, giving
                        // the heading rows of the flattened list.
                        functionItemList.add(new FunctionItem(tabModelList.get(i).getTabName(), true));
                        functionItemList.addAll(tabModelList.get(i).getFunctionItems());
                    }
                }
                return functionItemList;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            // A saved list is returned as stored, in the order it was last saved.
            Gson gson = new Gson();
            functionItemList = gson.fromJson(json, new TypeToken<List<FunctionItem>>(){}.getType());
        }
        return functionItemList;
    }

    /**
     * Returns the saved selection, or else every asset item whose isSelect is true, in file order
     * with no heading entries. For tab A with x selected and y not, and tab B with z selected, the
     * default is [x, z]. On IOException an empty list is returned.
     */
    public List<FunctionItem> loadSelectedFunctions() {
        String json = prefs.getString("selectData_" + UserSession.getUserId(), "");
        List<FunctionItem> functionItemList = new ArrayList<FunctionItem>();
        if ("".equals(json)) {
            try {
                AssetManager asset = this.context.getAssets();
                InputStream in = asset.open("funList.json");
                InputStreamReader inputStreamReader = new InputStreamReader(in);
                BufferedReader bufReader = new BufferedReader(inputStreamReader);
                StringBuilder builder = new StringBuilder();
                String line = null;
                while((line = bufReader.readLine()) != null){
                    builder.append(line);
                }
                bufReader.close();
                inputStreamReader.close();
                in.close();
                String jsonData = builder.toString();
                Gson gson = new Gson();
                JsonModel jsonModel = gson.fromJson(jsonData, JsonModel.class);
                List<TabModel> tabModelList = jsonModel.getFunList();
                if (tabModelList != null) {
                    for(int i = 0; i < tabModelList.size();i++) {
                        List<FunctionItem> funcItemList = tabModelList.get(i).getFunctionItems();
                        for ( FunctionItem item : funcItemList) {
                            if (item.isSelect) {
                                functionItemList.add(item);
                            }
                        }

                    }
                }
                return functionItemList;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            Gson gson = new Gson();
            functionItemList = gson.fromJson(json, new TypeToken<List<FunctionItem>>(){}.getType());
        }
        return functionItemList;
    }

    /**
     * Returns only the tab headings. From the asset there is one entry per tab in file order. From
     * saved data every entry with isTitle set is kept, so the headings follow the saved order. On
     * IOException an empty list is returned.
     */
    public List<FunctionItem> loadTabFunctions() {
        String json = prefs.getString("allData_" + UserSession.getUserId(), "");
        List<FunctionItem> functionItemList = new ArrayList<FunctionItem>();
        if ("".equals(json)) {
            try {
                AssetManager asset = this.context.getAssets();
                InputStream in = asset.open("funList.json");
                InputStreamReader inputStreamReader = new InputStreamReader(in);
                BufferedReader bufReader = new BufferedReader(inputStreamReader);
                StringBuilder builder = new StringBuilder();
                String line = null;
                while((line = bufReader.readLine()) != null){
                    builder.append(line);
                }
                bufReader.close();
                inputStreamReader.close();
                in.close();
                String jsonData = builder.toString();
                Gson gson = new Gson();
                JsonModel jsonModel = gson.fromJson(jsonData, JsonModel.class);
                List<TabModel> tabModelList = jsonModel.getFunList();
                if (tabModelList != null) {
                    for(int i = 0; i < tabModelList.size();i++) {
                        functionItemList.add(new FunctionItem(tabModelList.get(i).getTabName(), true));
                    }
                }
                return functionItemList;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            Gson gson = new Gson();
            // The saved list holds the tabs' function items too; only the tab entries are kept.
            List<FunctionItem> savedItems = gson.fromJson(json, new TypeToken<List<FunctionItem>>(){}.getType());
            for (FunctionItem item : savedItems) {
                if (item.isTitle) {
                    functionItemList.add(item);
                }
            }
        }
        return functionItemList;
    }

    /**
     * Serialises whatever list is given, replacing this user's previous selection; apply updates
     * the in-memory preferences at once and writes to disk in the background, so a load right
     * after already sees the new value.
     */
    public void saveSelectedFunctions(List<FunctionItem> allFunctions) {
        Gson gson = new Gson();
        prefs.edit().putString("selectData_" + UserSession.getUserId(), gson.toJson(allFunctions)).apply();
    }
    /**
     * Replaces the user's full list; loadAllFunctions and loadTabFunctions both read this key, so
     * saving here also changes the headings loadTabFunctions returns.
     */
    public void saveAllFunctions(List<FunctionItem> allFunctions) {
        Gson gson = new Gson();
        prefs.edit().putString("allData_" + UserSession.getUserId(), gson.toJson(allFunctions)).apply();
    }

    /**
     * Ignores any saved lists and rebuilds the flattened heading-then-items list from the asset;
     * returns null, not an empty list, if the asset can't be read.
     */
    public List<FunctionItem> loadDefaultFunctions() {
        List<FunctionItem> functionItemList = new ArrayList<FunctionItem>();
        try {
            AssetManager asset = this.context.getAssets();
            InputStream in = asset.open("funList.json");
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }

            bufReader.close();
            inputStreamReader.close();
            in.close();
            String jsonData = builder.toString();
            Gson gson = new Gson();
            JsonModel jsonModel = gson.fromJson(jsonData, JsonModel.class);
            List<TabModel> tabModelList = jsonModel.getFunList();
            if (tabModelList != null) {
                for (int i = 0; i < tabModelList.size(); i++) {
                    functionItemList.add(new FunctionItem(tabModelList.get(i).getTabName(), true));
                    functionItemList.addAll(tabModelList.get(i).getFunctionItems());
                }
            }
            return functionItemList;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
