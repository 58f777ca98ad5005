insert into config_definition_entity (guid, name, mark, parent_guid, type, value_type, default_value, remark) values
('cfg-security', '安全', 'security', '', 1, 1, null, '安全策略'),
('cfg-password', '密码', 'password', 'cfg-security', 1, 1, null, '密码策略'),
('cfg-min-length', '最小长度', 'minLength', 'cfg-password', 1, 2, '8', '密码的最小长度（字符数）'),
('cfg-lock-hours', '锁定时长', 'lockHours', 'cfg-password', 1, 1, '0.5', '密码多次输错后账户锁定的时长（小时）'),
('cfg-lock-enabled', '启用锁定', 'lockEnabled', 'cfg-password', 2, 3, 'opt-lock-true', '密码多次输错后是否锁定账户'),
('cfg-complexity', '复杂度', 'complexity', 'cfg-password', 3, 4, 'opt-lower', '密码须包含的字符种类');

insert into config_definition_option_entity (guid, definition_guid, is_default, value, sort_no) values
('opt-lock-true', 'cfg-lock-enabled', true, 'true', 1),
('opt-lock-false', 'cfg-lock-enabled', false, 'false', 2),
('opt-lower', 'cfg-complexity', true, 'lowerLetter', 1),
('opt-upper', 'cfg-complexity', false, 'upperLetter', 2),
('opt-number', 'cfg-complexity', false, 'number', 3),
('opt-metacharacter', 'cfg-complexity', false, 'metacharacter', 4);
