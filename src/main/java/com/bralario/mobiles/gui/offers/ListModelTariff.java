/*
 * Swing list model over tariffs that shows each tariff by its key. It fires the matching interval
 * event after every add, remove or clear.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.tariffs.Tariff;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

public class ListModelTariff extends AbstractListModel {

    private ArrayList mList=new ArrayList();

    public int getSize() {
        return mList.size();
    }

    public Object getElementAt(int index) {
        Tariff t=(Tariff)mList.get(index);
        return t.getKey();
    }

    public void addTariff(Tariff tariff)
    {
        mList.add(tariff);
        fireIntervalAdded(this,mList.size()-1,mList.size()-1);
    }

    public void removeTariff(Tariff tariff)
    {
        // The tariff must already be in the list; the first equal element is removed and its index
        // reported.
        int idx=mList.indexOf(tariff);
        mList.remove(idx);
        fireIntervalRemoved(this,idx,idx);

    }

    public void clear() {
        int size=mList.size();
        // Skipping an empty list avoids firing a removal for the range 0 to -1.
        if(size>0)
        {
            mList.clear();
            fireIntervalRemoved(this,0,size-1);
        }
    }
}
