/*
 * JPA entity for one stored setting, served as ConfigValue. Every field except guid has a setter,
 * and guid comes from GUIDBaseEntity.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dasc.config.api.ConfigValue;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class ConfigValueEntity extends GUIDBaseEntity implements ConfigValue {

    private static final long serialVersionUID = 1L;
    @Column(nullable = false)
    private String definitionGuid;
    /**
     * Nullable like value and remark, so a row may carry only one of the option guid or the free
     * text.
     */
    private String optionGuid;
    private String value;
    private String remark;

    @Override
    public String getDefinitionGuid() {
        return definitionGuid;
    }

    @Override
    public void setDefinitionGuid(String definitionGuid) {
        this.definitionGuid = definitionGuid;
    }

    @Override
    public String getOptionGuid() {
        return optionGuid;
    }

    @Override
    public void setOptionGuid(String optionGuid) {
        this.optionGuid = optionGuid;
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
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
