[
  {"word": "weather tomorrow", "url": "//www.example.com/search?q=weather+tomorrow"},
  {"word": "football scores", "url": "//www.example.com/search?q=football+scores"},
  {"word": "easy pasta recipe", "url": "//www.example.com/search?q=easy+pasta+recipe"},
  {"word": "new phone release", "url": "//www.example.com/search?q=new+phone+release"},
  {"word": "movie times", "url": "//www.example.com/search?q=movie+times"},
  {"word": "flight status", "url": "//www.example.com/search?q=flight+status"}
]
