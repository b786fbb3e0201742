/*
 * Builds a request URL from the activity's current article and the shared configuration, then
 * passes it with the activity's request queue and handler to the API client. Each task type maps
 * to one client call: comments, favourite status, adding or removing a favourite, the article
 * itself, comments by email, top ads, or slide images. Types with no case, such as 2 and 7 through
 * 9, do nothing.
 */
package com.seldero.activity;

import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;

/**
 * Runs one network request chosen by taskType. The result is never returned; it arrives later as a
 * message on the activity's handler.
 */
final class ArticleTaskRunnable implements Runnable {
    private final int taskType;

    final ArticleActivity activity;

    ArticleTaskRunnable(ArticleActivity articleActivity, int type) {
        activity = articleActivity;
        taskType = type;
    }

    @Override
    public final void run() {
        switch (taskType) {
        case 0:
            // Cases 0, 1, 6, 10 and 11 read activity.article's id, so the article must already be
            // loaded before they run.
            final String addCommentUrl = AppConfig.getAddCommentUrl(activity.article.getId());
            ApiClient.getInstance().loadComments(activity.requestQueue, activity.handler, addCommentUrl);
            return;

        case 1:
            // Favourite status depends on the user, so the shared AppConfig.userId goes into the
            // URL along with the article id.
            final String isFavorUrl = AppConfig.getIsFavorUrl(AppConfig.userId, activity.article.getId());
            ApiClient.getInstance().loadFavoriteStatus(activity.requestQueue, activity.handler, isFavorUrl);
            return;

        case 3:
            // Cases 3 and 4 use the same favourite URL and differ only in the client method; both
            // send activity.requestParams, which has to be filled in before the task runs.
            ApiClient.getInstance().addFavorite(activity.requestQueue, activity.handler,
                    AppConfig.getInstance().favoriteUrl, activity.requestParams);
            return;

        case 4:
            ApiClient.getInstance().removeFavorite(activity.requestQueue, activity.handler,
                    AppConfig.getInstance().favoriteUrl, activity.requestParams);
            return;

        case 5:
            // Case 5 builds its URL from activity.articleData rather than a loaded article, and
            // stores that URL on the activity before loading.
            activity.articleUrl = AppConfig.getArticleByIdUrl(activity.articleData);
            ApiClient.getInstance().loadArticle(activity.requestQueue, activity.handler, activity.articleUrl);
            return;

        case 6:
            final String addCommentEmailUrl = AppConfig.getAddCommentEmailUrl(activity.article.getId(),AppConfig.email);
            ApiClient.getInstance().loadComments(activity.requestQueue, activity.handler, addCommentEmailUrl);
            return;

        case 10:
            final String url = AppConfig.getArticleTabUrl(activity.article.getId());
            ApiClient.getInstance().loadArticleTopAds(activity.requestQueue, activity.handler, url);
            return;

        case 11:
            // The article id is converted to a string because the image-list URL builder takes
            // text.
            ApiClient.getInstance().loadArticlePptImages(activity.requestQueue, activity.handler,
                    AppConfig.getInstance().getImageListUrl(new StringBuilder().append(activity.article.getId()).toString()));
            return;
        default:
        	return;
        }
    }
}
