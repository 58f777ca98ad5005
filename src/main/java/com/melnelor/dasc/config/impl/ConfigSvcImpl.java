/*
 * Reads and writes configuration values attached to a tree of configuration definitions, handled
 * as type 1 (free value), type 2 (one option) or type 3 (several options). Writes go through
 * setConfigInstance, which validates and calls changeConfigValue; that method deletes the stored
 * rows for a definition, re-adds them through addConfigValue and records an old-to-new message on
 * the CurrentAction. Reads resolve a full mark to a definition and fall back to the definition's
 * default when no rows are stored. Results are cached in configValue per full mark. Cache
 * annotations only take effect through getThisProxy(), so internal calls that need them go through
 * the proxy.
 */
package com.melnelor.dasc.config.impl;

import com.alibaba.fastjson.JSON;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.util.base.CollectionUtil;
import com.melnelor.bdf.util.base.StringUtil;
import com.melnelor.dasc.cache.helper.SpringProxyObjectGetter;
import com.melnelor.dasc.config.api.ConfigDefinition;
import com.melnelor.dasc.config.api.ConfigDefinitionDTO;
import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.api.ConfigDefinitionOption;
import com.melnelor.dasc.config.api.ConfigDefinitionOptionDmn;
import com.melnelor.dasc.config.api.ConfigInstanceDTO;
import com.melnelor.dasc.config.api.ConfigSvc;
import com.melnelor.dasc.config.api.ConfigValue;
import com.melnelor.dasc.config.api.ConfigValueDTO;
import com.melnelor.dasc.config.api.ConfigValueDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;
import com.melnelor.dasc.config.impl.jpa.ConfigValueEntity;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.transaction.Transactional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.CachePut;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
@Transactional
public class ConfigSvcImpl implements ConfigSvc,SpringProxyObjectGetter {
	
	@Autowired
	ConfigDefinitionDmn configDefinitionDmn;
	
	@Autowired
	ConfigDefinitionOptionDmn configDefinitionOptionDmn;
	
	@Autowired
	ConfigValueDmn configValueDmn;

	private static final String CONFIG_PASSWORD_COMPLEXITY_PATTERN_LOWER_LETTER = "[a-z]";
	private static final String CONFIG_PASSWORD_COMPLEXITY_PATTERN_UPPER_LETTER = "[A-Z]";
	private static final String CONFIG_PASSWORD_COMPLEXITY_PATTERN_NUMBER = "[0-9]";
	private static final String CONFIG_PASSWORD_COMPLEXITY_PATTERN_METACHARACTER = "[\\W]";

	@Cacheable(value="configCache",key="'all'")
	@Override
	public List<ConfigDefinition>getDefinitions(){
		// Wraps each definition in a DTO carrying its computed full mark. The list is cached under
		// the key 'all' in configCache, so while that entry exists, definitions added later are
		// not seen by callers going through the proxy.
		List<ConfigDefinition> config=configDefinitionDmn.findAll();
		List<ConfigDefinition> configDto=new ArrayList<ConfigDefinition>();
		for(ConfigDefinition con : config){
			ConfigDefinitionDTO conDto=BeanHelper.copyProperties(con, ConfigDefinitionDTO.class);
			conDto.setFullMark(configDefinitionDmn.geneFullMark(con));
			configDto.add(conDto);
		}
		return configDto;
	}

	@Override
	public ConfigDefinitionDTO getByConfigDefinitionMark(String mark) {
		// Does the same DTO conversion as getDefinitions, but for one definition looked up by mark
		// and without caching.
		ConfigDefinition config=configDefinitionDmn.getByMark(mark);
		ConfigDefinitionDTO configDto=BeanHelper.copyProperties(config, ConfigDefinitionDTO.class);
		configDto.setFullMark(configDefinitionDmn.geneFullMark(config));
		return configDto;
	}

	/**
	 * Builds and saves one value row for a definition. valueOrGuid is the literal value for type 1
	 * and an option guid for types 2 and 3, whose display value is copied from the option. Any
	 * other type saves a row holding only the definition guid. The definition's remark is copied
	 * onto the row when it is non-empty.
	 */
	void addConfigValue(ConfigDefinition cdf,String valueOrGuid){
		ConfigValueEntity configValue = new ConfigValueEntity();		
		configValue.setDefinitionGuid(cdf.getGuid());
		if(cdf.getType()==1){
			configValue.setValue(valueOrGuid);
			if(StringUtils.isNotEmpty(cdf.getRemark())){
				configValue.setRemark(cdf.getRemark());
			}
		}
		else if(cdf.getType()==2 || cdf.getType()==3){
			ConfigDefinitionOption option = configDefinitionOptionDmn.loadByGuid(valueOrGuid);
			configValue.setOptionGuid(valueOrGuid);
			configValue.setValue(option.getValue());
			if(StringUtils.isNotEmpty(cdf.getRemark())){
			configValue.setRemark(cdf.getRemark());
			}
		}
		// The full mark is resolved from the definition guid before the save. The cachePut call
		// goes through the proxy so that the configValue entry for that mark is refreshed after
		// the row is stored.
		String fullMark=getFullMarkByConfigDefinition(configValue);
		configValueDmn.save(configValue);
		((ConfigSvcImpl) getThisProxy()).cachePut(fullMark);
	}
	
	public String getFullMarkByConfigDefinition(ConfigValueEntity configValue){
		ConfigDefinition definition=configDefinitionDmn.
				loadByGuid(configValue.getDefinitionGuid());
		return configDefinitionDmn.geneFullMark(definition);
	}
	
	@CachePut(value="configValue",key="#fullMark")
	public String cachePut(String fullMark){
		return getStringValueByFullMarkUseCache(fullMark);
	}
	
	/**
	 * Validates and applies a change, and does nothing when the definition has no default value. A
	 * non-empty value or option guid is required, except for valueType 4, which may be empty. For
	 * valueType 2 the value must parse as an int: "30" passes, while "3a" throws a
	 * BusinessException before anything is changed.
	 */
	@Override
	public void setConfigInstance(ConfigInstanceDTO dto,
			CurrentAction currentAction) {
		if(!(StringUtils.isEmpty(configDefinitionDmn.loadByGuid(dto.getGuid()).getDefaultValue()))){
			if (!(StringUtils.isEmpty(dto.getValue()))||!(StringUtils.isEmpty(dto.getOptionGuid()))) {
			switch(dto.getValueType()){
		case 2:
				try{Integer.parseInt(dto.getValue());}
				catch(Exception e){
						throw new BusinessException("输入参数不合法，请输入正确的参数值");
					}
							changeConfigValue(dto, currentAction);
						break;
		default:changeConfigValue(dto, currentAction);	
							}
						}
					else if(dto.getValueType()==4){
						changeConfigValue(dto, currentAction);
					}
					else{
						throw new BusinessException("设置定的参数值为空，请重新设置");
						}
			}
		}
	
	/**
	 * Captures the old value, deletes every stored row for the definition, then re-adds rows by
	 * type; type 3 splits optionGuids on commas, so "g1,g2" gives two rows. It then reads the new
	 * value, so the message on currentAction holds both states, each '.'-joined by
	 * getValueByDefinitionGuid.
	 */
	private void changeConfigValue(ConfigInstanceDTO dto,
			CurrentAction currentAction){
		StringBuffer buffer = new StringBuffer();
		String fullNameByGuid = getFullNameByGuid(dto.getGuid());
		buffer.append("安全策略[").append(fullNameByGuid).append("]的值由[")
				.append(configValueDmn.getValueByDefinitionGuid(dto.getGuid())).append("]修改为");
		
		configValueDmn.deleteByDefinitionGuids(Arrays.asList(dto.getGuid()));
		switch(dto.getType()){
			case 1:	
				addConfigValue(dto, dto.getValue());
				break;
			case 2:
				addConfigValue(dto, dto.getOptionGuid());
				break;
			case 3:
				String[] optionGuids = dto.getOptionGuids().split(",");
				for (String guid : optionGuids) {
					addConfigValue(dto, guid);
				}
				break;
		}
		buffer.append("[").append(configValueDmn.getValueByDefinitionGuid(dto.getGuid()))
				.append("]");
		currentAction.setResult(buffer.toString());
	}
	
	/**
	 * Builds a slash-separated path from the root down: a leaf "B" whose parent "A" has no parent
	 * gives "A/B". The loop ends when getParentByGuid returns null.
	 */
	private String getFullNameByGuid(String guid){
		ConfigDefinition cd = configDefinitionDmn.getByGuid(guid);
		StringBuffer result =new StringBuffer(cd.getName());
		do{
			cd = configDefinitionDmn.getParentByGuid(cd.getGuid());
			if(cd!=null){
				result.insert(0, cd.getName()+"/");
			}
		}while(cd!=null);
		return result.toString();
	}

	/**
	 * Refuses while any definition returned by getChildrenRecursive has stored values, then
	 * deletes this definition's rows. Every configValue entry is cleared, not just one full mark.
	 * With Spring's default after-invocation eviction, nothing is evicted when the exception is
	 * thrown.
	 */
	@CacheEvict(value="configValue",allEntries=true)
	@Override
	public void deleteConfigInstance(String definitionGuid) {
		List<ConfigDefinition> configs= configDefinitionDmn.getChildrenRecursive(definitionGuid);  
		int valueCount=configValueDmn.countByDefinitionGuidIn(BeanHelper.copyPropertyToList(configs, String.class,"guid"));
		if(valueCount>0){
			throw new BusinessException("此配置项的子配置项已启用，不能禁用，请先禁用子配置项");
		}
		configValueDmn.deleteByDefinitionGuids(Arrays.asList(definitionGuid));
	}
	
	@Override
	public ConfigInstanceDTO getConfigInstance(String definitionGuid) {
		ConfigDefinition cd= configDefinitionDmn.loadByGuid(definitionGuid);
		ConfigInstanceDTO instance=BeanHelper.copyProperties(cd, ConfigInstanceDTO.class);
		List<ConfigValue> cvs=configValueDmn.getByDefinitionGuid(definitionGuid);
		if(CollectionUtil.isEmpty(cvs)){
			throw new BusinessException("guid=[{0}]配置项未启用或对应的配置实例数据不存在", definitionGuid);
		}
		switch(cd.getType()){
		case 1:	
			instance.setValue(cvs.get(0).getValue());		
			break;
		case 2:
			instance.setOptionGuid(cvs.get(0).getOptionGuid());
			break;
		case 3:
			instance.setOptionGuids(StringUtil.join(BeanHelper.copyPropertyToList(cvs, String.class,"optionGuid").toArray(),","));
			break;
		}
		return instance;
	}
	
	@Override
	public String getConfigInstanceValues(String definitionGuid) {
		ConfigDefinition cd= configDefinitionDmn.loadByGuid(definitionGuid);
		List<ConfigValueDTO> cvs=BeanHelper.copyProperties(configValueDmn.getByDefinitionGuid(definitionGuid), ConfigValueDTO.class);
		// 如果当前节点没有配置过值，则设置为默认值
		if (CollectionUtils.isEmpty(cvs)) {
			ConfigValue configValue = new ConfigValueEntity();
			if (cd.getType()!=2 && cd.getType()!=3) {
				configValue.setValue(cd.getDefaultValue());
				setRemarkByDefinitionGuid(definitionGuid, configValue);
			}else{
			configValue.setValue(configDefinitionOptionDmn.loadByGuid(StringUtils.substringBefore(cd
					.getDefaultValue(), ",")).getValue());
			configValue.setOptionGuid(StringUtils.substringBefore(cd.getDefaultValue(), ","));
			configValue.setDefinitionGuid(definitionGuid);
			setRemarkByDefinitionGuid(definitionGuid, configValue);
			}
			cvs.add(BeanHelper.copyProperties(configValue, ConfigValueDTO.class));
		}
		// Option types always show the option's current value rather than the value copied onto
		// the row. A blank remark falls back to the definition's remark. An empty value paired
		// with a non-empty default is replaced by a warning text.
		for (ConfigValueDTO cv : cvs) {
			if (cd.getType()==2 || cd.getType()==3) {
				cv.setValue(configDefinitionOptionDmn.loadByGuid(cv.getOptionGuid())
						.getValue());
			} 
			if (StringUtils.isEmpty(cv.getRemark())) {
				String remark = configDefinitionDmn.loadByGuid(definitionGuid).getRemark();
				if (StringUtils.isNotEmpty(remark)) {
					cv.setRemark(remark);
				}
			}
			if(StringUtils.isEmpty(cv.getValue()) && StringUtils.isNotEmpty(cd.getDefaultValue())) {
				cv.setValue("该参数目前设定值为空,请注意！");
			}
		}
		// Returns on the first row, so for type 3 only the first selected option is shown.
		for(ConfigValueDTO cvd:cvs){
			return "[{"+"\"key\":"+JSON.toJSONString("策略生效值")+",\"value\":"+JSON.toJSONString(cvd.getValue())+"},{"
			+"\"key\":"+JSON.toJSONString("备注")+",\"value\":"+JSON.toJSONString(cvd.getRemark())+"}]";
		}
		return null;
	}
	
	/**
	 * Copies the definition's remark only when it is non-empty; the overload below does the same
	 * for a DTO.
	 */
	private void setRemarkByDefinitionGuid(String definitionGuid,
			ConfigValue configValue) {
		String remark = configDefinitionDmn.loadByGuid(definitionGuid).getRemark();
		if (StringUtils.isNotEmpty(remark)) {
			configValue.setRemark(remark);
		}
	}
	
	private void setRemarkByDefinitionGuid(String definitionGuid,
			ConfigValueDTO configValueDTO) {
		String remark = configDefinitionDmn.loadByGuid(definitionGuid).getRemark();
		if (StringUtils.isNotEmpty(remark)) {
			configValueDTO.setRemark(remark);
		}
	}

	List<ConfigDefinitionOption>getOptions(String definitionGuid){
		return configDefinitionOptionDmn.getByDefinitionGuid(definitionGuid);
	}

	/**
	 * Builds the edit payload {"defaults": instance, "options": option list}. Without stored rows,
	 * the definition default is used as the value, option guid or comma-separated option guids,
	 * depending on type. With rows, types 1 and 2 keep the last row's value, and type 3 joins the
	 * optionGuids of all rows. A row's own remark wins over the definition's remark.
	 */
	@Override
	public String prepare(String definitionGuid) {
		ConfigDefinition cd= configDefinitionDmn.loadByGuid(definitionGuid);
		ConfigInstanceDTO instance=BeanHelper.copyProperties(cd, ConfigInstanceDTO.class);
		List<ConfigValueDTO> cvs=BeanHelper.copyProperties(configValueDmn.getByDefinitionGuid(definitionGuid), ConfigValueDTO.class);
			if(CollectionUtils.isEmpty(cvs)){
			switch(cd.getType()){
			case 1:
				instance.setValue(cd.getDefaultValue());
				break;
			case 2:
				instance.setOptionGuid(cd.getDefaultValue());
				break;
			case 3:
				instance.setOptionGuids(cd.getDefaultValue());
				break;
			
			}
				if((StringUtils.isNotEmpty(cd.getRemark()))){
					instance.setRemark(cd.getRemark());
				}
		}
		for(ConfigValueDTO cv:cvs){
			switch(cd.getType()){
			case 1:
				instance.setValue(cv.getValue());
				break;
			case 2:
				instance.setOptionGuid(cv.getOptionGuid());
				break;
			case 3:
				instance.setOptionGuids(StringUtil.join(BeanHelper.copyPropertyToList(cvs, String.class,"optionGuid").toArray(),","));
				break;
			}
			String remark=cv.getRemark();
			if(StringUtils.isEmpty(remark)){
				if((StringUtils.isNotEmpty(cd.getRemark()))){
					instance.setRemark(cd.getRemark());
				}
			}
			else instance.setRemark(remark);
		}
		instance.setMark(configDefinitionDmn.geneFullMark(cd));
		return "{\"defaults\":"+JSON.toJSONString(instance)+", \"options\":"+JSON.toJSONString(getOptions(definitionGuid))+"}";
	}
	
	/**
	 * Linear search by mark among the given children; returns null when no child matches.
	 */
	ConfigDefinitionEntity getConfigDefinition(List<ConfigDefinitionEntity> children,String mark){
		for(int i=0;i < children.size();i++){
			ConfigDefinitionEntity child=children.get(i);
			if(StringUtils.equals(child.getMark(), mark)){
				return child;
			}
		}
		return null;
	}

	@Override
	public List<ConfigValue> getValueByFullMark(String fullMark) {
		List<ConfigValue> resp=new ArrayList<>();
    	List<ConfigDefinition> definitions=getDefinitions();
    	ConfigDefinition def=null;
    	for(ConfigDefinition definition:definitions){
    		// The cast holds because getDefinitions fills its list with ConfigDefinitionDTO
    		// objects.
    		ConfigDefinitionDTO dto=(ConfigDefinitionDTO)definition;
    		if(StringUtils.equals(fullMark, dto.getFullMark())){
    			def=dto;
    			break;
    		}
    	}
    	if(def!=null){
    		List<ConfigValue> values=configValueDmn.getByDefinitionGuid(def.getGuid());
    		if(CollectionUtils.isNotEmpty(values)){
    			resp.addAll(values);
    		}else{
    			ConfigValue value=new ConfigValueEntity();
    			
    			switch(def.getType()){
    			case 1:
    				value.setValue(def.getDefaultValue());
    				break;
    			case 2:
    				value.setValue(configDefinitionOptionDmn.getByGuid(def.getDefaultValue()).getValue());
    				value.setOptionGuid(def.getDefaultValue());
    				break;
    			case 3:
    				for(String optionGuid:def.getDefaultValue().split(",")){
    					ConfigValue option=new ConfigValueEntity();
    					option.setValue(configDefinitionOptionDmn.getByGuid(optionGuid).getValue());
    					option.setOptionGuid(optionGuid);
    					option.setDefinitionGuid(def.getGuid());
    					resp.add(option);
    				}
    				// Returns early because each per-option row already carries the definition
    				// guid.
    				return resp;
    			}
    			value.setDefinitionGuid(def.getGuid());
    			
    			resp.add(value);
    		}
    	}
		return resp;
	}
	@Override
	public String getStringValueByFullMark(String fullMark) {
		//通过代理调用，使getStringValueByFullMarkUseCache上的缓存注解生效
		return ((ConfigSvcImpl) getThisProxy()).getStringValueByFullMarkUseCache(fullMark); 
	}
	
	@Cacheable(value="configValue",key="#fullMark")
	public String getStringValueByFullMarkUseCache(String fullMark) {
		List<ConfigValue> cons=getValueByFullMark(fullMark);
		if(CollectionUtils.isEmpty(cons)){
			return null;
		}else{
			return cons.get(0).getValue();
		}
	}

	@Override
	public Integer getIntegerValueByFullMark(String fullMark) {
		String value=getStringValueByFullMark(fullMark);
		if(StringUtils.isNotBlank(value)){
			return Integer.valueOf(value);
		}
		return null;
	}

	@Override
	public int getIntegerValueByFullMark(String fullMark, int defaultValue) {
		Integer realValue=getIntegerValueByFullMark(fullMark);
		return realValue==null?defaultValue:realValue;
	}

	@Override
	public Double getDoubleValueByFullMark(String fullMark) {
		String value=getStringValueByFullMark(fullMark);
		if(StringUtils.isNotBlank(value)){
			return Double.valueOf(value);
		}
		return null;
	}

	@Override
	public Boolean getBooleanValueByFullMark(String fullMark) {
		String value=getStringValueByFullMark(fullMark);
		if(StringUtils.equals("true", value)){
			return true;
		}else if(StringUtils.equals("false", value)){
			return false;
		}
		return null;
	}
}
