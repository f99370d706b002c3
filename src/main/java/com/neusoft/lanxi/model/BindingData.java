/*
 * Wraps a list of BindingPeopleData entries; the list is null until setPeople is called.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class BindingData extends Data {


    private List<BindingPeopleData> people;

    public List<BindingPeopleData> getPeople() {
        return people;
    }

    public void setPeople(List<BindingPeopleData> people) {
        this.people = people;
    }
}
