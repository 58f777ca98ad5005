/*
 * Body for a definition's stored setting. The inherited guid names the definition, and the setting
 * is held as free text, one option guid, or comma-joined option guids such as
 * opt-upper,opt-number.
 */
package com.melnelor.dasc.config.api;

public class ConfigInstanceDTO extends ConfigDefinitionDTO {

    private String value;
    private String optionGuid;
    private String optionGuids;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOptionGuid() {
        return optionGuid;
    }

    public void setOptionGuid(String optionGuid) {
        this.optionGuid = optionGuid;
    }

    public String getOptionGuids() {
        return optionGuids;
    }

    public void setOptionGuids(String optionGuids) {
        this.optionGuids = optionGuids;
    }
}
