/*
 * Finds options by their own guid or by the guid of the definition that owns them.
 */
package com.melnelor.dasc.config.api;

import java.util.List;

public interface ConfigDefinitionOptionDmn {

    ConfigDefinitionOption getByGuid(String guid);

    ConfigDefinitionOption loadByGuid(String guid);

    List<ConfigDefinitionOption> getByDefinitionGuid(String definitionGuid);
}
