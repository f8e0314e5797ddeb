// Stand-in for the JPush Android client SDK's alias callback (the parameter type of setAlias).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
