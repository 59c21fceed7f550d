/*
 * Plain record of one category action: id, name, owning category and integer value.
 */
package com.jalrolio.yoju.entity;

public class CategoryAction {
    public int id;
    public String action_name;
    public int category_id;
    public int value;
}
