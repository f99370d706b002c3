/*
 * One selectable label: a name, three category label Strings, a numeric state, and two flags
 * marking whether it is checked and whether it is shown in blue. The class only stores values;
 * both flags start false and state starts at 0.
 */
package com.neusoft.lanxi.model;

public class LabelData extends Data {
    
    /**
     * 健康度的标签id,不需要传给服务器
     */
    private int state;
    
    private String labelBadHabit; // 不良嗜好的标签
    private String labelAllergy; // 过敏史的标签
    private String labelPastHistory; // 既往病史的标签
    
    private String labelName; // 标签名
    private boolean isCheck; // 标记标签是否被选中
    private boolean isBlue; // 标记是否被需要蓝色字体

    public boolean isBlue() {
        return isBlue;
    }

    /**
     * Because the accessors are isBlue() and setBlue, the JavaBean property is named blue, not
     * isBlue. Any reflection-based mapper will see the name blue.
     */
    public void setBlue(boolean blue) {
        isBlue = blue;
    }

    /**
     * setCheck and setIsCheck both write the same field, so either can be used, and isCheck()
     * reads it back.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLabelBadHabit() {
        return labelBadHabit;
    }

    public void setLabelBadHabit(String labelBadHabit) {
        this.labelBadHabit = labelBadHabit;
    }

    public String getLabelAllergy() {
        return labelAllergy;
    }

    public void setLabelAllergy(String labelAllergy) {
        this.labelAllergy = labelAllergy;
    }

    public String getLabelPastHistory() {
        return labelPastHistory;
    }

    public void setLabelPastHistory(String labelPastHistory) {
        this.labelPastHistory = labelPastHistory;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

}
