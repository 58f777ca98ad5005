/*
 * MockMvc tests of the config REST endpoints inside rolled-back transactions, covering listing,
 * enabling, modifying, preparing, reading values and disabling. Successful calls are checked
 * through the success flag and the data field of the JSON envelope. Refusals are not turned into
 * responses: perform throws, and each test checks the root-cause message. Audit text is read from
 * the captured console output.
 */
package com.melnelor.dasc.config.restapi;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@ExtendWith(OutputCaptureExtension.class)
class ConfigControllerTest {

    /**
     * A body for cfg-min-length with %s as the value; String.format with "12" gives "value":"12".
     */
    private static final String MIN_LENGTH = "{\"guid\":\"cfg-min-length\",\"type\":1,\"valueType\":2,\"value\":\"%s\"}";

    @Autowired
    MockMvc mvc;

    @Autowired
    JdbcTemplate jdbc;

    /**
     * Each call asserts success true, so a refused call either throws from perform or fails this
     * expectation.
     */
    private ResultActions setInstance(HttpMethod method, String json) throws Exception {
        return mvc.perform(request(method, "/configInstances").contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(jsonPath("$.success").value(true));
    }

    @Test
    void listsDefinitionsWithFullMark() throws Exception {
        // Six definitions in all. The filter yields a one-element array, which Spring's jsonPath
        // matcher unwraps before comparing it with the single expected string.
        mvc.perform(get("/configs"))
                .andExpect(jsonPath("$.data.length()").value(6))
                .andExpect(jsonPath("$.data[?(@.guid=='cfg-min-length')].fullMark").value("security.password.minLength"));
    }

    @Test
    void enablesAndModifiesValueAndOptionWithAuditText(CapturedOutput output) throws Exception {
        // POST enables the setting with 12 and PUT changes it to 16; the audit text must show both
        // the old and the new value.
        setInstance(HttpMethod.POST, String.format(MIN_LENGTH, "12"));
        setInstance(HttpMethod.PUT, String.format(MIN_LENGTH, "16"));
        // A single-option setting is given by optionGuid only. It is audited by the option's
        // value, false, not by opt-lock-false, and its old value shows as [null] because nothing
        // was stored before.
        setInstance(HttpMethod.POST, "{\"guid\":\"cfg-lock-enabled\",\"type\":2,\"valueType\":3,\"optionGuid\":\"opt-lock-false\"}");

        mvc.perform(get("/configInstances/cfg-min-length")).andExpect(jsonPath("$.data.value").value("16"));
        mvc.perform(get("/configInstances/cfg-lock-enabled")).andExpect(jsonPath("$.data.optionGuid").value("opt-lock-false"));
        assertThat(output).contains("安全策略[安全/密码/最小长度]的值由[12]修改为[16]", "安全策略[安全/密码/启用锁定]的值由[null]修改为[false]");
    }

    @Test
    void preparesDefaultsThenEveryStoredOption() throws Exception {
        // Before any instance exists, defaults carry the full mark in mark and the definition's
        // default option guid, next to all four options.
        mvc.perform(get("/configInstances/cfg-complexity/prepare"))
                .andExpect(jsonPath("$.data.defaults.mark").value("security.password.complexity"))
                .andExpect(jsonPath("$.data.defaults.optionGuids").value("opt-lower"))
                .andExpect(jsonPath("$.data.options.length()").value(4));

        setInstance(HttpMethod.POST, "{\"guid\":\"cfg-complexity\",\"type\":3,\"valueType\":4,\"optionGuids\":\"opt-upper,opt-number\"}");

        mvc.perform(get("/configInstances/cfg-complexity")).andExpect(jsonPath("$.data.optionGuids").value("opt-upper,opt-number"));
        // Once an instance is stored, prepare's defaults reflect the stored guids rather than the
        // definition's default.
        mvc.perform(get("/configInstances/cfg-complexity/prepare"))
                .andExpect(jsonPath("$.data.defaults.optionGuids").value("opt-upper,opt-number"));
    }

    @Test
    void valuesFollowEnableAndDisable() throws Exception {
        // Rewrites the default in SQL inside the test transaction; the first value read back must
        // belong to opt-number, the first guid in the new default.
        jdbc.update("update config_definition_entity set default_value='opt-number,opt-upper' where guid='cfg-complexity'");
        mvc.perform(get("/configInstances/cfg-complexity/values")).andExpect(jsonPath("$.data[0].value").value("number"));
        // For a plain definition the list holds the default 8 first and a text entry second.
        mvc.perform(get("/configInstances/cfg-min-length/values"))
                .andExpect(jsonPath("$.data[0].value").value("8"))
                .andExpect(jsonPath("$.data[1].value").value("密码的最小长度（字符数）"));
        setInstance(HttpMethod.POST, String.format(MIN_LENGTH, "12"));
        mvc.perform(get("/configInstances/cfg-min-length/values")).andExpect(jsonPath("$.data[0].value").value("12"));

        // Disabling the parent cfg-security is refused while its child cfg-min-length is enabled;
        // disabling the child succeeds and values fall back to 8.
        assertThatThrownBy(() -> mvc.perform(post("/configInstances/delete").param("definitionGuid", "cfg-security")))
                .hasRootCauseMessage("此配置项的子配置项已启用，不能禁用，请先禁用子配置项");
        mvc.perform(post("/configInstances/delete").param("definitionGuid", "cfg-min-length")).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/configInstances/cfg-min-length/values")).andExpect(jsonPath("$.data[0].value").value("8"));
    }

    @Test
    void refusesNonIntegerAndEmptyValueAndInstanceNotEnabled() {
        // Rejects the non-integer 12a and an empty value for cfg-min-length, and rejects a read of
        // an instance that was never enabled in this transaction.
        assertThatThrownBy(() -> setInstance(HttpMethod.POST, String.format(MIN_LENGTH, "12a")))
                .hasRootCauseMessage("输入参数不合法，请输入正确的参数值");
        assertThatThrownBy(() -> setInstance(HttpMethod.POST, String.format(MIN_LENGTH, "")))
                .hasRootCauseMessage("设置定的参数值为空，请重新设置");
        assertThatThrownBy(() -> mvc.perform(get("/configInstances/cfg-min-length")))
                .hasRootCauseMessage("guid=[cfg-min-length]配置项未启用或对应的配置实例数据不存在");
    }
}
