create table mall_account (
	usid varchar(8) primary key,
	account varchar(50),
	nickname varchar(50),
	mobile varchar(20)
);

create table action_log (
	id int auto_increment primary key,
	log_account varchar(8),
	log_actiondate varchar(10),
	log_actiondesc varchar(100),
	log_actionhour int,
	log_actionminute int,
	log_actionsecond int
);
