/*
 * Drives the buttons of the symptom-search screen. Confirm collects every checked entity across
 * all type groups into comma-joined id and name strings and returns them as the activity result.
 * Back closes the screen. Search runs a LIKE query on the local entity table and regroups the
 * matches by type name into typeList for the adapter. Clear empties the input. A new search
 * replaces typeList and resets selectedIds, so checks made before it are lost.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.db.EntityTable;
import com.fenvorio.neurology.bean.EntityBean;
import com.fenvorio.neurology.bean.EntityTypeBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

class EntityNameClickListener implements View.OnClickListener {
    final SearchEntityNameActivity activity;

    EntityNameClickListener(SearchEntityNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(view == this.activity.rightButton) {
            // Both buffers are rebuilt on each confirm tap, so repeated taps do not pile up ids
            // from earlier taps.
            this.activity.idBuffer = new StringBuffer();
            this.activity.nameBuffer = new StringBuffer();
            if(this.activity.typeList.size() > 0) {
                Iterator typeIterator = this.activity.typeList.iterator();

                while(typeIterator.hasNext()) {
                    EntityTypeBean typeBean = (EntityTypeBean)typeIterator.next();
                    Iterator entityIterator = typeBean.getEntitynames().iterator();

                    while(entityIterator.hasNext()) {
                        EntityBean entityBean = (EntityBean)entityIterator.next();
                        if(entityBean.isCheck()) {
                            // Each id and name is followed by a comma, so checked ids 3 and 7 give
                            // "3,7,".
                            this.activity.idBuffer.append(entityBean.getId()).append(",");
                            this.activity.nameBuffer.append(entityBean.getName()).append(",");
                        }
                    }
                }
            }

            // An empty id buffer means nothing was checked, or typeList was empty. In that case
            // the user gets a toast asking them to pick a symptom, and no result is returned.
            if(!TextUtils.isEmpty(this.activity.idBuffer)) {
                // The trailing comma is cut off, so "3,7," becomes "3,7".
                String id = this.activity.idBuffer.substring(0, this.activity.idBuffer.length() - 1).toString();
                String name = "";
                if(!TextUtils.isEmpty(this.activity.nameBuffer)) {
                    name = this.activity.nameBuffer.substring(0, this.activity.nameBuffer.length() - 1).toString();
                }

                Intent intent = new Intent();
                intent.putExtra("tityid", id);
                intent.putExtra("entityname", name);
                // -1 is Activity.RESULT_OK. The caller finds the ids under "tityid" and the names
                // under "entityname".
                this.activity.setResult(-1, intent);
                this.activity.finish();
            } else {
                this.activity.showToast(this.activity, "请选择主症", Toast.LENGTH_SHORT);
            }
        } else if(view == this.activity.backButton) {
            this.activity.finish();
        } else {
            String condition;
            if(view == this.activity.searchButton) {
                condition = this.activity.searchInput.getText().toString();
                if(TextUtils.isEmpty(condition)) {
                    this.activity.showToast(this.activity, "请输入主症名", Toast.LENGTH_LONG);
                } else {
                    // The input is wrapped in % wildcards, so names containing it anywhere match.
                    // It is passed as a bound selection argument, not joined into the SQL text.
                    Cursor cursor = EconApplication.getInstance().getManager().query("entity_table", new String[]{"entity_id", "entity_name", EntityTable.ENTITY_TYPE_NAME}, "entity_name like ?", new String[]{"%" + condition + "%"}, null, null, null);
                    this.activity.entityList = EntityTable.parseEntities(cursor);
                    // A null or empty result leaves the previous groups on screen and only shows a
                    // no-results toast.
                    if(this.activity.entityList != null && this.activity.entityList.size() > 0) {
                        ArrayList typeNames = new ArrayList();
                        Iterator entityIterator = this.activity.entityList.iterator();

                        while(entityIterator.hasNext()) {
                            EntityBean bean = (EntityBean)entityIterator.next();
                            typeNames.add(bean.getParamName());
                        }

                        // group the results by distinct type name
                        HashSet typeNameSet = new HashSet(typeNames);
                        // Passing the names through a HashSet removes duplicate type names.
                        // Because of this, the group order follows the set's iteration order, not
                        // the order the query returned.
                        Vector to = new Vector(typeNameSet);
                        this.activity.typeList.clear();
                        // Groups and selection are dropped before rebuilding, so checks from an
                        // earlier search do not survive.
                        this.activity.selectedIds = "";
                        new EntityTypeBean();
                        new ArrayList();
                        Iterator typeNameIterator = to.iterator();

                        // For each distinct type name, the whole match list is scanned and
                        // entities with an equal param name are gathered. With 3 types and 20
                        // matches, this makes 60 comparisons.
                        while(typeNameIterator.hasNext()) {
                            String typeStr = (String)typeNameIterator.next();
                            EntityTypeBean typeBean1 = new EntityTypeBean();
                            typeBean1.setParamName(typeStr);
                            ArrayList entityBeans = new ArrayList();
                            Iterator matchIterator = this.activity.entityList.iterator();

                            while(matchIterator.hasNext()) {
                                EntityBean entityBean = (EntityBean)matchIterator.next();
                                if(entityBean.getParamName().equals(typeStr)) {
                                    entityBeans.add(entityBean);
                                }
                            }

                            typeBean1.setEntitynames(entityBeans);
                            this.activity.typeList.add(typeBean1);
                        }

                        // The adapter is refreshed once, after all groups have been added.
                        this.activity.entityAdapter.notifyDataSetChanged();
                    } else {
                        this.activity.showToast(this.activity, "查无结果,请重新输入", Toast.LENGTH_LONG);
                    }
                }
            } else if(view == this.activity.clearButton) {
                // Clearing the text also hides the clear button; the search results stay as they
                // are.
                this.activity.searchInput.setText("");
                this.activity.clearButton.setVisibility(View.INVISIBLE);
            }
        }

    }
}
