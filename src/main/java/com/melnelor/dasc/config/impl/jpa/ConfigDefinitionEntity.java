/*
 * JPA entity that stores a definition and serves it as ConfigDefinition; getGuid comes from
 * GUIDBaseEntity. With no setters, its fields can only be changed outside this class's methods.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dasc.config.api.ConfigDefinition;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class ConfigDefinitionEntity extends GUIDBaseEntity implements ConfigDefinition {

    private static final long serialVersionUID = 1L;
    @Column(nullable = false)
    private String name;
    @Column(nullable = false)
    private String mark;
    /**
     * Has no column constraint; null or empty marks a root for the tree walks.
     */
    private String parentGuid;
    @Column(nullable = false)
    private Integer type;
    private Integer valueType;
    /**
     * Spring Boot's default naming maps this field to default_value in config_definition_entity,
     * which the controller test rewrites with JDBC.
     */
    private String defaultValue;
    private String remark;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMark() {
        return mark;
    }

    @Override
    public String getParentGuid() {
        return parentGuid;
    }

    @Override
    public Integer getType() {
        return type;
    }

    @Override
    public Integer getValueType() {
        return valueType;
    }

    @Override
    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getRemark() {
        return remark;
    }
}
