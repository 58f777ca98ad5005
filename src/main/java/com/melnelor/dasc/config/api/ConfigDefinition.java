/*
 * Read-only view of a definition, implemented by both the JPA entity and the DTO.
 */
package com.melnelor.dasc.config.api;

public interface ConfigDefinition {

    String getGuid();

    String getName();

    String getMark();

    String getParentGuid();

    Integer getType();

    Integer getValueType();

    String getDefaultValue();

    String getRemark();
}
