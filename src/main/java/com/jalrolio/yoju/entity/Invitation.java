/*
 * Plain record of a family invitation between two phone numbers, with its status and timestamps.
 */
package com.jalrolio.yoju.entity;

public class Invitation {

    public int id;
    public String phone_number_from;
    public String phone_number_to;
    public int family_id;
    public String sender_name;
    public String sender_avatar;
    public int status;
    public String created_at;
    public String updated_at;
}
