/*
 * Holds a logo string and a numeric id as a plain pair with getters, setters, an all-argument
 * constructor and a toString; unlike the other entities here it does not implement Serializable.
 */
package miao.cn.shequguanjia.entity;

public class LogoIconEntity {

	private String dianpulogo;
	private int dianpuid;

	public String getDianpulogo() {
		return dianpulogo;
	}

	public void setDianpulogo(String dianpulogo) {
		this.dianpulogo = dianpulogo;
	}

	public int getDianpuid() {
		return dianpuid;
	}

	public void setDianpuid(int dianpuid) {
		this.dianpuid = dianpuid;
	}

	public LogoIconEntity() {
		super();
	}

	public LogoIconEntity(String dianpulogo, int dianpuid) {
		super();
		this.dianpulogo = dianpulogo;
		this.dianpuid = dianpuid;
	}

	@Override
	public String toString() {
		return "LogoIconEntity [dianpulogo=" + dianpulogo + ", dianpuid="
				+ dianpuid + "]";
	}

}
