/*
 * Declares an empty public class with no fields or methods.
 */
package miao.cn.shequguanjia;

public class AAzhongyao {

	
	

}
