/*
 * Mutable option owned by one definition through definitionGuid, with a default flag, a value and
 * a sort number.
 */
package com.melnelor.dasc.config.api;

public interface ConfigDefinitionOption {

    String getDefinitionGuid();

    void setDefinitionGuid(String definitionGuid);

    Boolean getIsDefault();

    void setIsDefault(Boolean aDefault);

    String getValue();

    void setValue(String value);

    Integer getSortNo();

    void setSortNo(Integer sortNo);
}
