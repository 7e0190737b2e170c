/*
 * Empty root type that makes every subclass Serializable.
 */
package net.cyvitia.yylefu.mvp.bean.base;

import java.io.Serializable;

public class Base implements Serializable {

}
