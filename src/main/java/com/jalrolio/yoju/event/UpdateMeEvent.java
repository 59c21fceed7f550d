/*
 * Event carrying a single boolean, updateFamilyInfos, fixed when constructed.
 */
package com.jalrolio.yoju.event;

/**
 * 更新us界面联动数据(信息列表可选)
 */
public class UpdateMeEvent {

    public boolean updateFamilyInfos;

    public UpdateMeEvent(boolean updateFamilyInfos) {
        this.updateFamilyInfos = updateFamilyInfos;
    }
}
