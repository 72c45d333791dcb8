// Stand-in written for this project; replaces the maker's library of package com.youyi.yypermissionlibrary.SDK.
package com.youyi.yypermissionlibrary.SDK;

/** Answer of a permission request. */
public interface OnPerListener {
    void result(boolean isAllow, String msg);
}
