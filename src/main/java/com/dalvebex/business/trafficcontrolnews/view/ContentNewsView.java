package com.dalvebex.business.trafficcontrolnews.view;

import com.dalvebex.business.trafficbulletin.view.TrafficBulletinView;

/**
 * Row view holder of news rows, stored as the row's tag: the same views as a bulletin row.
 */
public class ContentNewsView extends TrafficBulletinView {
}
