/*
 * Value shape without a definition guid. It does not implement ConfigValue, so it cannot be passed
 * where a ConfigValue is expected.
 */
package com.melnelor.dasc.config.api;

public class ConfigValueDTO {

    private String optionGuid;
    private String value;
    private String remark;

    public String getOptionGuid() {
        return optionGuid;
    }

    public void setOptionGuid(String optionGuid) {
        this.optionGuid = optionGuid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
