/*
 * Wraps the saved-items list as CollectData entries; the getter returns the stored list itself,
 * not a copy.
 */
package com.neusoft.lanxi.model;

import java.util.List;

//企业版——收藏列表
public class CollectListData extends Data {


    private List<CollectData> favoriteList;

    public List<CollectData> getFavoriteList() {
        return favoriteList;
    }

    public void setFavoriteList(List<CollectData> favoriteList) {
        this.favoriteList = favoriteList;
    }
}
