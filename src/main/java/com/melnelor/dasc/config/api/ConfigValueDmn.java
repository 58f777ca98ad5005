/*
 * Persistence of stored settings keyed by definition guid: saving one entity, counting or deleting
 * rows for a list of definitions, and reading rows or a value.
 */
package com.melnelor.dasc.config.api;

import com.melnelor.dasc.config.impl.jpa.ConfigValueEntity;

import java.util.List;

public interface ConfigValueDmn {

    ConfigValueEntity save(ConfigValueEntity configValue);

    int countByDefinitionGuidIn(List<String> guids);

    List<ConfigValue> getByDefinitionGuid(String definitionGuid);

    String getValueByDefinitionGuid(String guid);

    void deleteByDefinitionGuids(List<String> guids);
}
