// Stand-in written for this project; replaces the maker's library of package com.youyi.yychosesdk.models.album.entity.
package com.youyi.yychosesdk.models.album.entity;

/** A chosen picture: the path of its local copy. */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
