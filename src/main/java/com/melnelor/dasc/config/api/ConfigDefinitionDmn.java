/*
 * Lookups over a tree of definitions: by guid, mark or parent link, all descendants of a node, and
 * the dotted full mark built from the ancestors' marks.
 */
package com.melnelor.dasc.config.api;

import java.util.List;

public interface ConfigDefinitionDmn {

    List<ConfigDefinition> findAll();

    ConfigDefinition getByGuid(String guid);

    ConfigDefinition loadByGuid(String guid);

    ConfigDefinition getByMark(String mark);

    ConfigDefinition getParentByGuid(String guid);

    List<ConfigDefinition> getChildrenRecursive(String guid);

    String geneFullMark(ConfigDefinition configDefinition);
}
