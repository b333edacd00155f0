[
  {"name": "News", "url": "//news.example.com", "icon": "https://storage.example/hot/news.png"},
  {"name": "Video", "url": "//video.example.com", "icon": "https://storage.example/hot/video.png"},
  {"name": "Shop", "url": "//shop.example.com", "icon": "https://storage.example/hot/shop.png"}
]
