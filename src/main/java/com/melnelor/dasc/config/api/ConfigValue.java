/*
 * Mutable stored setting for one definition, holding an option guid, a free-text value and a
 * remark.
 */
package com.melnelor.dasc.config.api;

public interface ConfigValue {

    String getDefinitionGuid();

    void setDefinitionGuid(String definitionGuid);

    String getOptionGuid();

    void setOptionGuid(String optionGuid);

    String getValue();

    void setValue(String value);

    String getRemark();

    void setRemark(String remark);
}
