package com.a.a.a.d;

/**
 * Stand-in for the download SDK's base video model: four string properties, read through a() to d()
 * and written through a(String) to d(String).
 */
public class a_2 {
	private String a;
	private String b;
	private String c;
	private String d;

	public String a() {
		return a;
	}

	public void a(String value) {
		a = value;
	}

	public String b() {
		return b;
	}

	public void b(String value) {
		b = value;
	}

	public String c() {
		return c;
	}

	public void c(String value) {
		c = value;
	}

	public String d() {
		return d;
	}

	public void d(String value) {
		d = value;
	}
}
