/*
 * Persistent JPA entity for one option of a configuration definition. It is linked to its
 * definition by the definition's GUID string rather than by a mapped association, and exposes its
 * columns through the ConfigDefinitionOption interface with plain getters and setters.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dasc.config.api.ConfigDefinitionOption;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class ConfigDefinitionOptionEntity extends GUIDBaseEntity implements ConfigDefinitionOption {

    private static final long serialVersionUID = -7691584452984259840L;
    /**
     * Plain string reference with no JPA relation, so nothing cascades from or checks against the
     * owning definition at the ORM level.
     */
    @Column(nullable = false)
    private String definitionGuid;
    /**
     * Boxed, so it is null until set, yet the mapping declares the column non-null; it must be set
     * before persisting.
     */
    @Column(nullable = false)
    private Boolean isDefault;
    @Column(nullable = false)
    private String value;
    /**
     * Like the other columns, this is required when an option row is saved.
     */
    @Column(nullable = false)
    private Integer sortNo;

    @Override
    public String getDefinitionGuid() {
        return definitionGuid;
    }

    @Override
    public void setDefinitionGuid(String definitionGuid) {
        this.definitionGuid = definitionGuid;
    }

    @Override
    public Boolean getIsDefault() {
        return isDefault;
    }

    @Override
    public void setIsDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public Integer getSortNo() {
        return sortNo;
    }

    @Override
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
