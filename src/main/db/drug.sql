-- The bundled database: the build turns this text into the asset drug.db (sqlite3 target/assets/drug.db < drug.sql).
-- A small made-up data set; tables and columns as MySQLiteHelper and the activities' SQL name them.
CREATE TABLE company (ID INTEGER PRIMARY KEY, companyName TEXT);
CREATE TABLE instructions (ID INTEGER PRIMARY KEY, cName TEXT, eName TEXT, pinyin TEXT, commoditiesName TEXT,
  molecular TEXT, molecularWeight TEXT, pack TEXT, medicineSpec TEXT, shelfLife TEXT, storage TEXT, element TEXT,
  use TEXT, indication TEXT, character TEXT, contraindication TEXT, overdose TEXT, notes TEXT, drugInteraction TEXT,
  untowardEffect TEXT, tox TEXT, pharmacokinetics TEXT, pregnantWomanUse TEXT, childUse TEXT, olderUse TEXT,
  indicationsClass TEXT);
CREATE TABLE medicine (ID INTEGER PRIMARY KEY, medicineName TEXT, medicineType TEXT, medicineSpec TEXT,
  companyID INTEGER, code TEXT, price REAL, medicineGroup TEXT, totalcontent TEXT, unit TEXT, area TEXT,
  datePrice REAL, instructionsID INTEGER);
CREATE TABLE collection (id INTEGER PRIMARY KEY, MedicineName TEXT, minprice REAL, maxprice REAL, company TEXT,
  medicineGroup TEXT);

INSERT INTO company VALUES (1, '华北制药股份有限公司');
INSERT INTO company VALUES (2, '石药集团欧意药业有限公司');
INSERT INTO company VALUES (3, '扬子江药业集团有限公司');
INSERT INTO company VALUES (4, '广州白云山制药股份有限公司');

INSERT INTO instructions VALUES (1, '阿莫西林', 'Amoxicillin', 'Amoxilin', '阿莫仙',
  'C16H19N3O5S·3H2O', '419.46', '24粒/盒', '0.25g', '24个月', '遮光，密封保存', '阿莫西林',
  '口服，成人一次0.5g，每6～8小时1次。', '用于敏感菌所致的<b>呼吸道感染</b>、<i>泌尿生殖道感染</i>等。',
  '本品为胶囊剂，内容物为白色粉末。', '青霉素过敏者禁用。', '', '用药前须做青霉素皮肤试验。', '', '恶心、腹泻、皮疹。',
  '', '', '', '', '', '感染 发热');
INSERT INTO instructions VALUES (2, '头孢克肟', 'Cefixime', 'Toubao Kewo', '', '', '', '6片/盒', '0.1g', '24个月',
  '密封，阴凉处保存', '头孢克肟', '口服，成人一次0.1g，一日2次。', '用于敏感菌所致的感染。', ' ', '对头孢菌素类过敏者禁用。',
  '', '', '', '腹泻、皮疹。', '', '', '', '', '', '感染');
INSERT INTO instructions VALUES (3, '青霉素', 'Benzylpenicillin', 'Qingmeisu', '', '', '', '10瓶/盒', '80万单位',
  '36个月', '密闭，凉暗处保存', '青霉素钠', '肌内注射，一次80万单位，一日2～4次。', '用于敏感菌所致的感染。',
  '', '青霉素过敏者禁用。', '', '用药前须做皮肤试验。', '', '过敏反应。', '', '', '', '', '', '感染');
INSERT INTO instructions VALUES (4, '布洛芬', 'Ibuprofen', 'Buluofen', '芬必得', '', '', '20粒/盒', '0.3g', '24个月',
  '密封保存', '布洛芬', '口服，一次0.3g，一日2次。', '用于缓解轻至中度疼痛及发热。', '', '活动性消化道溃疡者禁用。',
  '', '', '', '胃部不适。', '', '', '', '', '', '发热 疼痛');
INSERT INTO instructions VALUES (5, '对乙酰氨基酚', 'Paracetamol', 'Duiyixian Anjifen', '', '', '', '10粒/盒',
  '0.15g', '24个月', '密闭，30℃以下保存', '对乙酰氨基酚', '直肠给药，一次1粒。', '用于儿童发热及轻中度疼痛。', '',
  '', '', '', '', '', '', '', '', '', '', '发热 疼痛');

INSERT INTO medicine VALUES (1, '阿莫西林胶囊', '胶囊剂', '0.25g*24粒', 1, '国药准字H13023964', 12.0, '口服', '24', '粒',
  '北京', 3.0, 1);
INSERT INTO medicine VALUES (2, '阿莫西林胶囊', '胶囊剂', '0.25g*24粒', 1, '国药准字H13023964', 10.0, '口服', '24', '粒',
  '上海', 2.5, 1);
INSERT INTO medicine VALUES (3, '阿莫西林胶囊', '胶囊剂', '0.25g*24粒', 2, '国药准字H13022688', 14.0, '口服', '24', '粒',
  '北京', 3.5, 1);
INSERT INTO medicine VALUES (4, '头孢克肟片', '片剂', '0.1g*6片', 3, '国药准字H20030645', 40.8, '口服', '6', '片',
  '江苏', 6.8, 2);
INSERT INTO medicine VALUES (5, '注射用青霉素钠', '注射剂', '80万单位*10瓶', 2, '国药准字H13020657', 6.0, '注射', '10', '瓶',
  '河北', 1.2, 3);
INSERT INTO medicine VALUES (6, '布洛芬缓释胶囊', '胶囊剂', '0.3g*20粒', 3, '国药准字H10900089', 20.0, '口服', '20', '粒',
  '江苏', 2.0, 4);
INSERT INTO medicine VALUES (7, '布洛芬缓释胶囊', '胶囊剂', '0.3g*20粒', 4, '国药准字H44021098', 18.0, '口服', '20', '粒',
  '广东', 1.8, 4);
INSERT INTO medicine VALUES (8, '对乙酰氨基酚栓', '栓剂', '0.15g*10粒', 4, '国药准字H44024321', 8.4, '外用', '10', '粒',
  '广东', 4.2, 5);
