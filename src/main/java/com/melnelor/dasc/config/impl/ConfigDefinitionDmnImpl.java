/*
 * Spring bean that answers definition lookups from the JPA repository. findAll, getByGuid and
 * loadByGuid are inherited from the generic base class, which reaches the data through
 * getRepository. Parent guids link the definitions into a tree, which the recursive methods walk
 * downward for descendants and upward for the full mark.
 */
package com.melnelor.dasc.config.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.config.api.ConfigDefinition;
import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionRepo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigDefinitionDmnImpl extends GenericDmnImpl<ConfigDefinitionEntity,Integer> implements ConfigDefinitionDmn{
	@Autowired
	ConfigDefinitionRepo configDefinitionRepo;

	@Override
	public String getEntityName() {
		return "安全配置项";
	}

	@Override
	public GuidCrudRepository<ConfigDefinitionEntity, Integer> getRepository() {
		return configDefinitionRepo;
	}

	@Override
	public ConfigDefinition getByMark(String mark) {
		return configDefinitionRepo.findByMark(mark);
	}

	@Override
	public ConfigDefinition getParentByGuid(String guid) {
		// Uses loadByGuid, so the guid itself must exist; an empty or null parent guid gives null
		// without a second lookup.
		String parentGuid = loadByGuid(guid).getParentGuid();
		return StringUtils.isEmpty(parentGuid) ? null : loadByGuid(parentGuid);
	}

	@Override
	public List<ConfigDefinition> getChildrenRecursive(String guid) {
		// Pre-order and depth-first: with B and C under A and D under B, A gives [B, D, C]. A leaf
		// gives an empty list, and the start node is never included.
		List<ConfigDefinition> descendants = new ArrayList<>();
		List<ConfigDefinition> children = configDefinitionRepo.findByParentGuid(guid);
		for (ConfigDefinition child : children) {
			descendants.add(child);
			descendants.addAll(getChildrenRecursive(child.getGuid()));
		}
		return descendants;
	}

	@Override
	public String geneFullMark(ConfigDefinition configDefinition) {
		String parentGuid = configDefinition.getParentGuid();
		// The recursion reaches up to the root, so security, then password, then minLength gives
		// security.password.minLength.
		return StringUtils.isEmpty(parentGuid) ? configDefinition.getMark() : geneFullMark(loadByGuid(parentGuid)) + "." + configDefinition.getMark();
	}

}
