/*
 * Mutable carrier for a definition's fields, with fullMark added because ConfigDefinition does not
 * declare it. Callers fill it through its setters. ConfigInstanceDTO extends it, so the guid in a
 * request body names the definition.
 */
package com.melnelor.dasc.config.api;

public class ConfigDefinitionDTO implements ConfigDefinition {

    private String guid;
    private String name;
    /**
     * A single segment; fullMark joins the marks of all ancestors with dots.
     */
    private String mark;
    /**
     * A null or empty value makes this a root, where the upward walks in ConfigDefinitionDmnImpl
     * stop.
     */
    private String parentGuid;
    private Integer type;
    private Integer valueType;
    private String defaultValue;
    private String remark;
    /**
     * Never derived here and null until a caller sets it; the tests expect the mark minLength to
     * come back as security.password.minLength.
     */
    private String fullMark;

    @Override
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    @Override
    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    @Override
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public Integer getValueType() {
        return valueType;
    }

    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

    @Override
    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFullMark() {
        return fullMark;
    }

    public void setFullMark(String fullMark) {
        this.fullMark = fullMark;
    }
}
