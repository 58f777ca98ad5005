// Stand-in for the maker's framework class of the same name (bdf-springboot), which no registry serves.
package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.List;

public abstract class GenericDmnImpl<E, ID> {

    public abstract String getEntityName();

    public abstract GuidCrudRepository<E, ID> getRepository();

    public List findAll() {
        return getRepository().findAll();
    }

    public E getByGuid(String guid) {
        return getRepository().findByGuid(guid);
    }

    public E loadByGuid(String guid) {
        E entity = getByGuid(guid);
        if (entity == null) {
            throw new BusinessException("{0}[guid={1}]不存在", getEntityName(), guid);
        }
        return entity;
    }

    public E save(E entity) {
        return getRepository().save(entity);
    }
}
