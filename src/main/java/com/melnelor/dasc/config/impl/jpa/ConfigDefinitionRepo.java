/*
 * Spring Data repository for definitions, with sorted and paged listing plus derived lookups by
 * parent GUID and by mark.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.dasc.config.api.ConfigDefinition;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public interface ConfigDefinitionRepo extends GuidCrudRepository<ConfigDefinitionEntity, Integer> {

    @Override
    List findAll(final Sort sort);

    Page  findAll(final Pageable pageable);

    List findByParentGuid(String parentGuid);

    /**
     * Single-result query: it yields null when no row matches and fails if several definitions
     * share the mark.
     */
    ConfigDefinition findByMark(String mark);
}
