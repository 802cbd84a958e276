insert into mall_account (usid, account, nickname, mobile) values ('10001', 'zhangsan', '张三', '13800000001');
insert into mall_account (usid, account, nickname, mobile) values ('10002', 'lisi', '李四', '13800000002');
