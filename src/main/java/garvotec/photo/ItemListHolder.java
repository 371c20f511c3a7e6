/*
 * Holds one LinkedList, created empty on construction and replaceable through setList.
 */
package garvotec.photo;

import java.util.LinkedList;

public class ItemListHolder {

	private LinkedList list;

	public ItemListHolder(){
		setList(new LinkedList());
	}
	
	
	public void setList(LinkedList list) {
		this.list = list;
	}

	
	
}
