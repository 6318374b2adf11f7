[
{"value":"440000","label":"广东省","children":[
{"value":"440100","label":"广州市","children":[{"value":"440103","label":"荔湾区"},{"value":"440106","label":"天河区"}]},
{"value":"440300","label":"深圳市","children":[{"value":"440304","label":"福田区"},{"value":"440305","label":"南山区"}]}]},
{"value":"310000","label":"上海市","children":[
{"value":"310100","label":"上海市","children":[{"value":"310101","label":"黄浦区"}]}]}
]
