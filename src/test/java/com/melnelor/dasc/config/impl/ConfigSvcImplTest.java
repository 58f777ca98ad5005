/*
 * Integration tests of ConfigSvc against the data the application context starts with. Each test
 * runs in a transaction that is rolled back afterwards. The configValue cache is not part of that
 * rollback, so it is cleared before every test; without this, a value cached by an earlier test
 * could survive its rolled-back rows.
 */
package com.melnelor.dasc.config.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnelor.dasc.config.api.ConfigInstanceDTO;
import com.melnelor.dasc.config.api.ConfigSvc;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class ConfigSvcImplTest {

    private static final String MIN_LENGTH = "security.password.minLength";

    @Autowired
    ConfigSvc configSvc;

    @Autowired
    CacheManager cacheManager;

    @BeforeEach
    void clearValuesLeftCachedByRolledBackTests() {
        cacheManager.getCache("configValue").clear();
    }

    @Test
    void readsTypedValuesByFullMark() {
        // Looks the definition up by its bare mark and expects the full mark built from its
        // ancestors.
        assertEquals(MIN_LENGTH, configSvc.getByConfigDefinitionMark("minLength").getFullMark());
        assertEquals(8, configSvc.getIntegerValueByFullMark(MIN_LENGTH));
        assertEquals(0.5, configSvc.getDoubleValueByFullMark("security.password.lockHours"));
        assertEquals(Boolean.TRUE, configSvc.getBooleanValueByFullMark("security.password.lockEnabled"));
        assertEquals("lowerLetter", configSvc.getStringValueByFullMark("security.password.complexity"));
        // For an unknown full mark, the int overload returns the supplied 6, the String getter
        // returns null, and the list is empty.
        assertEquals(6, configSvc.getIntegerValueByFullMark("security.password.unknown", 6));
        assertNull(configSvc.getStringValueByFullMark("security.password.unknown"));
        assertTrue(configSvc.getValueByFullMark("security.password.unknown").isEmpty());
    }

    @Test
    void setAndDeleteConfigInstanceRefreshCachedValue() {
        // With no instance enabled, 8 is the definition's default value.
        assertEquals("8", configSvc.getStringValueByFullMark(MIN_LENGTH));

        ConfigInstanceDTO dto = new ConfigInstanceDTO();
        // The guid names the existing definition, not a new row; type 1 and valueType 2 match what
        // the controller test sends for it.
        dto.setGuid("cfg-min-length");
        dto.setType(1);
        dto.setValueType(2);
        dto.setValue("20");
        configSvc.setConfigInstance(dto, new CurrentAction());

        // Expects 20, not the 8 read above; this only passes if setConfigInstance refreshes the
        // cached value.
        assertEquals("20", configSvc.getStringValueByFullMark(MIN_LENGTH));
        assertEquals("20", configSvc.getValueByFullMark(MIN_LENGTH).get(0).getValue());

        // After deletion the reading falls back to the default 8, so the deletion must also drop
        // the cached 20.
        configSvc.deleteConfigInstance("cfg-min-length");
        assertEquals("8", configSvc.getStringValueByFullMark(MIN_LENGTH));
    }
}
