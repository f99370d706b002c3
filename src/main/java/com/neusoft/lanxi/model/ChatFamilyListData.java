/*
 * Wraps a list of ChatFamilyData users; the list is null until setUserList is called.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class ChatFamilyListData extends Data
{
    private List<ChatFamilyData> userList;

    public List<ChatFamilyData> getUserList()
    {
        return userList;
    }

    public void setUserList(List<ChatFamilyData> userList)
    {
        this.userList = userList;
    }


}
