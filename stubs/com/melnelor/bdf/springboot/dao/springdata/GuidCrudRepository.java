// Stand-in for the maker's framework interface of the same name (bdf-springboot), which no registry serves.
package com.melnelor.bdf.springboot.dao.springdata;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface GuidCrudRepository<E, ID> extends JpaRepository<E, ID> {

    E findByGuid(String guid);
}
