package com.aldatra.imquestion.model;

/**
 * A keyword picked on the service screen, added with json/add_key_word under parentId.
 */
public class KeysModel {
    public String name;
    public int parentId;
}
