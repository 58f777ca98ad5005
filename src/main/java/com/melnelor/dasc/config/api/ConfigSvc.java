/*
 * Service over definitions and their stored settings. It enables, reads and deletes a definition's
 * instance, prepares defaults for editing, and reads values by dotted full mark as strings,
 * numbers or booleans.
 */
package com.melnelor.dasc.config.api;

import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.List;

public interface ConfigSvc {

    List<ConfigDefinition> getDefinitions();

    ConfigDefinitionDTO getByConfigDefinitionMark(String mark);

    void setConfigInstance(ConfigInstanceDTO dto, CurrentAction currentAction);

    void deleteConfigInstance(String definitionGuid);

    ConfigInstanceDTO getConfigInstance(String definitionGuid);

    String getConfigInstanceValues(String definitionGuid);

    String prepare(String definitionGuid);

    List<ConfigValue> getValueByFullMark(String fullMark);

    String getStringValueByFullMark(String fullMark);

    Integer getIntegerValueByFullMark(String fullMark);

    int getIntegerValueByFullMark(String fullMark, int defaultValue);

    Double getDoubleValueByFullMark(String fullMark);

    Boolean getBooleanValueByFullMark(String fullMark);
}
