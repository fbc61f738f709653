package com.altato.drugsearch.bean;

/**
 * One field of a drug's instructions: its title (name) and its text (desc).
 */
public class DetailListItem {
	private String name;
	private String desc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
